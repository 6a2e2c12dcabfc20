/*
 * Process-wide record of which controller load last started; starts at -1.
 */
package com.lib.youtube;

public final class TaskConfig {
    public static int currentTask = -1;
}
