// Stand-in for the serverutilities API: its text utils and its player database.
package dev.fenrerio.serverutilities.api;

import dev.fenrerio.serverutilities.api.data.IPlayerDatabase;
import dev.fenrerio.serverutilities.api.init.ITextUtils;

public interface IFenrerioAPI {

    static IFenrerioAPI getInstance() {
        return FenrerioAPI.INSTANCE;
    }

    ITextUtils getTextUtils();

    IPlayerDatabase getPlayerDatabase();
}
