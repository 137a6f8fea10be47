/*
 * Empty event class with no fields, so its type is its only content.
 */
package com.nortevan.rainbow.event;

public class PayEvent {
}
