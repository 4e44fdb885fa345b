package com.adventnet.nms.webclient.fault.event;

import java.util.Vector;

/**
 * Event values offered by the web client's forms.
 */
public class EventCvUtil
{
    /**
     * Made eagerly, so getInstance needs no locking.
     */
    private static EventCvUtil eventCvUtil = new EventCvUtil();

    public static EventCvUtil getInstance()
    {
        return eventCvUtil;
    }

    /** The severity names, from the most to the least severe */
    public Vector getSeverityValues()
    {
        // A new Vector on each call, so a caller may change it; the forms offer these six.
        Vector severities = new Vector();
        severities.add("Critical");
        severities.add("Major");
        severities.add("Minor");
        severities.add("Warning");
        severities.add("Clear");
        severities.add("Info");
        return severities;
    }
}
