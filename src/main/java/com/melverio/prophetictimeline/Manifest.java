package com.melverio.prophetictimeline;

public final class Manifest {

    /** Permissions declared in this application manifest */
    public static final class permission {
        /**
         * Must stay identical to the permission name declared in the manifest.
         */
        public static final String MAPS_RECEIVE="com.melverio.prophetictimeline.permission.MAPS_RECEIVE";
    }
}
