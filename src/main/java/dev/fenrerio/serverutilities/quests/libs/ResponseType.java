/*
 * Lists the response kinds; lower-case names match lower-case text through valueOf, which is
 * case-sensitive.
 */
package dev.fenrerio.serverutilities.quests.libs;

public enum ResponseType {
    command,
    quit
}
