package com.symbol.osx.mdmadmin;

import android.os.Bundle;

class threatObject
{
    public int threatType = 0;
    public boolean enabled = false;
    public boolean isValid = false;
    public int wifiTimeout = 0;
    public Bundle actionBundle = null;

    /**
     * actionBundle starts as an empty Bundle, so callers can put entries into it without a null
     * check.
     */
    public threatObject()
    {
        actionBundle = new Bundle();
    }
}
