// Stand-in for the serverutilities API's data on one player.
package dev.fenrerio.serverutilities.api.data;

public interface IPlayerData {
    String getDisplayName();
}
