/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.belvaren.tongliaozx.model.event;

public class Goto717Event {
}
