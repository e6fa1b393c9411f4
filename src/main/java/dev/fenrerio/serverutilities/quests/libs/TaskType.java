/*
 * Lists the task kinds, with none as the entry for no task; lower-case names match lower-case text
 * through valueOf.
 */
package dev.fenrerio.serverutilities.quests.libs;

public enum TaskType {
    none,
    entity_interact,
    entity_kill,
    block_break,
    block_place,
    command,
}
