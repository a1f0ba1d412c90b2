// Stand-in for Vungle's AdConfig: play options (none are used; callers pass null).
package com.vungle.warren;

public class AdConfig {
}
