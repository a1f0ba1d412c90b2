// Stand-in for Vungle's VungleSettings: init options (none are used; callers pass null).
package com.vungle.warren;

public final class VungleSettings {
}
