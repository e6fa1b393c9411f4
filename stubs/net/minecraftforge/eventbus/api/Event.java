// Stand-in for Forge's Event: what the event bus carries.
package net.minecraftforge.eventbus.api;

/**
 * Has no cancel or result, unlike Forge's Event, where a cancelable event can be cancelled.
 */
public class Event {
}
