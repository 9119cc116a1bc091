/*
 * Exposes one fully qualified permission name as a compile-time string constant.
 */
package com.calralia.ares.musica.online;

public final class Manifest 
{
    public static final class permission 
    {
        public static final java.lang.String C2D_MESSAGE = "com.calralia.ares.musica.online.permission.C2D_MESSAGE";
    }

}
