/*
 * Holds the name and location of an EFS volume to unmount and validates them once during
 * construction, recording isValid and one message per failing field. The getters trim values
 * before checking, so " internal " is accepted as internal. Callers read isValid and
 * getErrorMessageList after construction; the getters return the trimmed text.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class EfsUnMounter
{
    private static final String EXTERNAL = "sdcard";
    private static final String INTERNAL = "internal";

    private String efsName = "";
    private String efsLocation = "";

    private ArrayList<String> errorMsgList = null;
    private boolean isValid = false;

    /**
     * Arguments must be non-null, because the getters call trim on them while the constructor
     * validates. The list has to exist before the check runs, since the check appends messages to
     * it.
     */
    public EfsUnMounter(String efsName, String efsLocation)
    {
        this.efsName = efsName;
        this.efsLocation = efsLocation;

        this.errorMsgList = new ArrayList<String>();

        this.setValid(this.isValidUnMountEfsInfo());
    }

    public String getEfsName()
    {
        return efsName.trim();
    }
    public String getEfsLocation()
    {
        return efsLocation.trim();
    }

    public boolean isValid()
    {
        return isValid;
    }

    public ArrayList<String> getErrorMessageList()
    {
        return this.errorMsgList;
    }

    private void addErrorMessage(String errorMessage)
    {
        this.errorMsgList.add(errorMessage);
    }

    /**
     * Only the length decides; since callers pass trimmed text, a value made only of spaces
     * arrives as "" and fails.
     */
    private boolean isNotEmptyValue(String value)
    {
        boolean isNotEmpty = false;

        if(value != null && value.length() != 0)
        {
            isNotEmpty = true;
        }

        return isNotEmpty;
    }

    private void setValid(boolean isValid)
    {
        this.isValid = isValid;
    }

    private boolean isValidUnMountEfsInfo()
    {
        boolean result = false;

        boolean isEfsNameValid =  this.isNotEmptyValue(this.getEfsName());
        if(!isEfsNameValid)
        {
            this.addErrorMessage("Mount Efs - efs name is empty");
        }

        boolean isLocationValid =  this.isNotEmptyValue(this.getEfsLocation());
        if(isLocationValid)
        {
            isLocationValid = this.isValidLocation(this.getEfsLocation());
            if(!isLocationValid)
            {
                this.addErrorMessage("UNMount Efs - efs location is invalid");
            }
        }
        else
        {
            this.addErrorMessage("UNMount Efs - efs location is empty");
        }

        if(isEfsNameValid && isLocationValid)
        {
            result = true;
        }

        return result;
    }

    /**
     * The comparison ignores case, so "INTERNAL" and "Sdcard" pass while "external" fails.
     */
    private boolean isValidLocation(String Value)
    {
        boolean isvalid = false;

        if(Value.equalsIgnoreCase(EXTERNAL) || Value.equalsIgnoreCase(INTERNAL))
        {
            isvalid = true;
        }

        return isvalid;
    }
}
