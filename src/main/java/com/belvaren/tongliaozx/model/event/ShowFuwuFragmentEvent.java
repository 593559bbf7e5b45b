/*
 * Declares no fields or methods; an instance carries nothing beyond its type.
 */
package com.belvaren.tongliaozx.model.event;

public class ShowFuwuFragmentEvent {
}
