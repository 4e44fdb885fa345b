/*
 * Runs the discovery actions against the test copy of the seed file. Each test saves with save and
 * reads back through ConfigureDiscParams, which fills the DynaActionForm that shown reads. Saves
 * overwrite that one copy, and it is made once per JVM. Later tests therefore see what earlier
 * tests saved.
 */
package com.adventnet.nms.webclient;

import java.util.Arrays;

import org.apache.struts.action.DynaActionForm;

public class DiscoveryActionsTest extends WebClientTestCase
{
    /**
     * Reads a property from the form that the last performed action filled.
     */
    private Object shown(String property)
    {
        return ((DynaActionForm)getActionForm()).get(property);
    }

    private void save(String... schedule)
    {
        // icmpDiscovery is never sent, so each save stores it as false, the same as an unticked
        // box.
        String[] params = {"method", "saveConf", "autoDiscovery", "true", "snmpDiscovery", "true",
                "readCommunity", "lab", "writeCommunity", "private", "snmpPort", "1161", "snmpRetries", "2",
                "reDiscInt", "12", "nativePingTimeout", "3", "nativePingRetries", "1"};
        // Adds the schedule pairs after the 20 base strings. For example, save("schedular",
        // "regularInt") sends 22 strings.
        String[] all = Arrays.copyOf(params, params.length + schedule.length);
        System.arraycopy(schedule, 0, all, params.length, schedule.length);
        perform("root", "/admin/SaveDiscoveryParams", all);
        verifyForward("discParams");
        assertEquals("The discovery parameters have been saved.", getRequest().getAttribute("successMsg"));
        // Reloads the page, so the assertions check what was written to the file, not what was
        // submitted.
        perform("root", "/admin/ConfigureDiscParams");
        verifyForward("discParams");
    }

    public void testShowFillsFormFromSeedFile()
    {
        perform("root", "/admin/ConfigureDiscParams");
        verifyForward("discParams");
        assertEquals(Boolean.TRUE, shown("autoDiscovery"));
        assertEquals("300", shown("discInterval"));
        assertEquals(7, ((java.util.List)getRequest().getAttribute("listOfDays")).size());
    }

    public void testShowAndSaveRefusedWithoutRight()
    {
        perform("guest", "/admin/ConfigureDiscParams");
        verifyForward("messagePage");
        assertEquals("You are not authorized to perform this operation.", message());
        // Guest tries to turn auto discovery off. The check of root's view afterwards shows the
        // file did not change.
        perform("guest", "/admin/SaveDiscoveryParams", "method", "saveConf", "autoDiscovery", "false",
                "schedular", "regularInt", "reDiscInt", "7");
        verifyForward("messagePage");
        assertEquals("You are not authorized to perform this operation.", message());
        perform("root", "/admin/ConfigureDiscParams");
        assertEquals(Boolean.TRUE, shown("autoDiscovery"));
    }

    public void testSaveRegularIntervalThenShow()
    {
        save("schedular", "regularInt");
        assertEquals(Boolean.TRUE, shown("autoDiscovery"));
        assertEquals(Boolean.FALSE, shown("icmpDiscovery"));
        assertEquals("lab", shown("readCommunity"));
        assertEquals("1161", shown("snmpPort"));
        assertEquals("2", shown("snmpRetries"));
        assertEquals("12", shown("reDiscInt"));
        assertEquals("3", shown("nativePingTimeout"));
        // With a regular interval, the hour is stored as "-1" and no weekdays are stored.
        assertEquals("-1", shown("selectedHour"));
        assertEquals(0, ((String[])shown("daysOfWeek")).length);
    }

    public void testSaveUserScheduleOfChosenDaysThenShow()
    {
        save("schedular", "userSchedular", "dateorday", "dayBased", "days", "selDays",
                "daysOfWeek", "MON", "daysOfWeek", "WED", "hours", "selectedHour", "selectedHour", "5");
        // A user schedule resets the interval to "-1". The chosen weekdays and hour are kept.
        assertEquals("-1", shown("reDiscInt"));
        assertEquals("-1", shown("daysOfMonth"));
        assertEquals(Arrays.asList("MON", "WED"), Arrays.asList((String[])shown("daysOfWeek")));
        assertEquals("5", shown("selectedHour"));
        // Switching to date-based keeps "1,15" as text, and allHours stores the hour as "*".
        save("schedular", "userSchedular", "dateorday", "dateBased", "dateBased", "selectedDates",
                "daysOfMonth", "1,15", "hours", "allHours");
        assertEquals("1,15", shown("daysOfMonth"));
        assertEquals("*", shown("hour"));
    }

    public void testSchedularTicksChosenDays()
    {
        // The schedular method shows the form again without saving. It moves the selDays values
        // into daysOfWeek and keeps the other submitted fields.
        perform("root", "/admin/SaveDiscoveryParams", "method", "schedular", "readCommunity", "lab",
                "selDays", "SUN", "selDays", "SAT");
        verifyForward("loadParams");
        assertEquals(Arrays.asList("SUN", "SAT"), Arrays.asList((String[])shown("daysOfWeek")));
        assertEquals("lab", shown("readCommunity"));
    }
}
