package com.midetec.iot.profile;

import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * UserProfile that stores external-account values as attributes, and skips inputs that
 * Utils.isEmpty finds empty.
 */
public class ExternalProfile extends UserProfile {


    public void ex_id(String ex_id) {
        if (!Utils.isEmpty(ex_id)) {
            addAttribute("ex_id", ex_id);
        }
    }

    public void ex_email(String email) {
        if (!Utils.isEmpty(email)) {
            // The email is normalised with Utils.sanitizeEmail before it is stored, so lookups must use the
            // same form.
            String s = Utils.sanitizeEmail(email);
            addAttribute("ex_email", s);

        }
    }

    /**
     * Adds the value to a list held in the attributes, so repeated calls add entries, and
     * duplicates are kept.
     */
    public void ex_additionalEmail(String newEmail) {
        if (!Utils.isEmpty(newEmail)) {
            String newEmailLowerCase = Utils.sanitizeEmail(newEmail);
            // This unchecked cast fails if the attribute holds something other than a List.
            List<String> stringList = (List<String>) getAttribute("ex_additionalEmails");
            if (stringList == null) {
                stringList = new ArrayList<>();
                // The list is stored before the add and changed in place afterwards, so the
                // attribute sees the new entry.
                addAttribute("ex_additionalEmails", stringList);
            }
            stringList.add(newEmailLowerCase);
        }
    }
}
