/*
 * Integer ids for contact and session reminders, with -1 marking an invalid id.
 */
package com.fennora.um.ui.main.reminder;

public class ReminderId {

    public static final int CONTACT = 1;
    public static final int SESSION = 0;
    public static final int INVALID = -1;

}
