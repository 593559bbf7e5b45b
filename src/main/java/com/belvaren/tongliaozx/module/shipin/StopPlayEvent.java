/*
 * Empty EventBus event; receiving it makes TVFragment release its video player.
 */
package com.belvaren.tongliaozx.module.shipin;

public class StopPlayEvent {

    public StopPlayEvent() {
    }
}
