/*
 * Holds the requested changes for one app-lock group, which are a group name plus lists of users
 * and packages to add or remove, and validates them once, in the constructor. Validation runs
 * every check rather than stopping at the first failure. Each failed check appends one message to
 * a list, and the combined result is stored, so callers read isValid and getErrorMessageList after
 * construction.
 */
package com.symbol.osx.mdmadmin;

import java.util.ArrayList;

public class AppLockAddGroup {

	private String        groupName = "";
	private ArrayList<String> addUserList = null;
	private ArrayList<String> removeUserList = null;
	private ArrayList<String> removePackageList = null;
	private ArrayList<String> addPackageList = null;
	private ArrayList<String> errorMsgList = null;
	private boolean isValid = false;

	/**
	 * The lists are stored as given, not copied, so later changes by the caller show through the
	 * getters but never rerun validation.
	 */
	public AppLockAddGroup(String groupName, ArrayList<String> addUserList, ArrayList<String> removeUserList, ArrayList<String> removePackageList, ArrayList<String> addPackageList) {
		super();
		this.groupName         = groupName;
		this.addUserList       = addUserList;
		this.removeUserList    = removeUserList;
		this.removePackageList = removePackageList;
		this.addPackageList    = addPackageList;

		// Must exist before isValidAppLockAddGroup runs, because every failed check appends to
		// this list.
		this.errorMsgList      = new ArrayList<String>();

		setValid(isValidAppLockAddGroup());
	}

	public String getGroupName() {
		// Trimmed on every read, so a name of "  " reads as "" and fails validation; groupName
		// must be non-null because trim runs before any null check.
		return groupName.trim();
	}

	public ArrayList<String> getAddUserList() {
		return addUserList;
	}

	public ArrayList<String> getRemoveUserList() {
		return removeUserList;
	}

	public ArrayList<String> getRemovePackageList() {
		return removePackageList;
	}

	public ArrayList<String> getAddPackageList() {
		return addPackageList;
	}

	public boolean isValid() {
		return isValid;
	}

	public ArrayList<String> getErrorMessageList() {
		return errorMsgList;
	}

	//////////////////////////////////////////////
	//
	// ERROR HANDLING
	//
	//////////////////////////////////////////////

	private boolean isValidAppLockAddGroup() {
		boolean result            = false;
		boolean isGroupNameValid  = isNotEmptyValue(getGroupName());
		boolean isAddUsersValid;
		boolean isRemoveUsersValid;
		boolean isAddPackagesValid;
		boolean isRemovePackagesValid;

		if (!isGroupNameValid) {
			addErrorMessage("Add Group : GroupName is empty");
		}
		// Each check is independent: with an empty group name and an add-user list of ["bob", ""],
		// the message list ends with two entries and isValid is false.
		isAddUsersValid = !isEmptyValueInList(getAddUserList());
		if (!isAddUsersValid) {
			addErrorMessage("Add Group : AddUser name is empty");
		}
		isRemoveUsersValid = !isEmptyValueInList(getRemoveUserList());
		if (!isRemoveUsersValid) {
			addErrorMessage("Add Group : RemoveUser name is empty");
		}
		isAddPackagesValid = !isEmptyValueInList(getAddPackageList());
		if (!isAddPackagesValid) {
			addErrorMessage("Add Group : Add package name is empty");
		}
		isRemovePackagesValid = !isEmptyValueInList(getRemovePackageList());
		if (!isRemovePackagesValid) {
			addErrorMessage("Add Group : Remove package name is empty");
		}
		if (isGroupNameValid && isAddUsersValid && isRemoveUsersValid && isAddPackagesValid && isRemovePackagesValid) {
			result = true;
		}

		return result;
	}

	private void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	private void addErrorMessage(String errorMessage) {
		errorMsgList.add(errorMessage);
	}

	//////////////////////////////////////////////
	//
	// UTILITY
	//
	//////////////////////////////////////////////

	private boolean isNotEmptyValue(String value) {
		boolean isNotEmpty = false;

		if (value != null && value.length() != 0) {
			isNotEmpty = true;
		}

		return isNotEmpty;
	}

	private boolean isEmptyValueInList(ArrayList<String> values) {
		boolean isEmpty = false;

		// Lists and their elements must be non-null, or this loop throws out of the constructor.
		// Length is checked without trimming, so " " counts as a name while "" does not, and an
		// empty list yields false, which means valid.
		for (String str : values) {
			if(str.length() == 0) {
				isEmpty = true;
				break;
			}
		}

		return isEmpty;
	}

}
