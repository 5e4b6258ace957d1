/*
 * Empty class with no members, so it carries no state or behavior.
 */
package com.talderex.congmingtou.network.event;

public class EventBusResult {
}
