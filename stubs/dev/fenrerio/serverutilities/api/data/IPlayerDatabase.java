// Stand-in for the serverutilities API's player database.
package dev.fenrerio.serverutilities.api.data;

import java.util.UUID;

public interface IPlayerDatabase {
    IPlayerData get(UUID uuid);
}
