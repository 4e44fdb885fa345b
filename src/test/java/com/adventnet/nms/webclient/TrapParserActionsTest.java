/*
 * Drives the trap parser actions, where the "method" parameter chooses the SaveTrapParser
 * dispatch. The tests check the forward, the action errors and the parsersList filled from
 * TrapParserUtil. The test copy of the parser file ships with linkDown. Parsers added here stay in
 * that copy for later tests in the JVM, so each test uses its own names.
 */
package com.adventnet.nms.webclient;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.struts.action.DynaActionForm;

public class TrapParserActionsTest extends WebClientTestCase
{
    /**
     * Returns the listed parser whose "name" equals name, or null when none matches.
     */
    private Hashtable listed(String name)
    {
        Vector parsers = (Vector)getRequest().getAttribute("parsersList");
        for(int i = 0; i < parsers.size(); i++)
        {
            if(name.equals(((Hashtable)parsers.get(i)).get("name")))
                return (Hashtable)parsers.get(i);
        }
        return null;
    }

    public void testRuntimeAdminOffersTrapParsersToWhoMayReadThem()
    {
        perform("guest", "/admin/RuntimeAdmin");
        verifyForward("runtime");
        // Guest may read trap parsers but not use runtime administration. With no signed-in user,
        // reading is refused too.
        assertEquals(Boolean.TRUE, getRequest().getAttribute("getTrapParsers"));
        assertEquals(Boolean.FALSE, getRequest().getAttribute("runtimeAdmin"));
        perform(null, "/admin/RuntimeAdmin");
        assertEquals(Boolean.FALSE, getRequest().getAttribute("getTrapParsers"));
    }

    public void testListShowsShippedParserAndRights()
    {
        perform("guest", "/admin/TrapParserConfig");
        verifyForward("parsers");
        assertEquals(Boolean.FALSE, getRequest().getAttribute("setTrapParsers"));
        Hashtable parser = listed("linkDown");
        assertEquals("Major", parser.get("severity"));
        assertEquals("category", ((String[])parser.get("userPropsName"))[0]);
    }

    public void testFormRowsOneMoreOneFewer()
    {
        // Two submitted rows give a rowCount of "3", one empty row more. The severity list holds
        // the six values from EventCvUtil.
        perform("root", "/admin/SaveTrapParser", "method", "userProperties", "actionToPerform", "modify",
                "userPropsName", "a", "userPropsName", "b", "userPropsValue", "1", "userPropsValue", "2");
        verifyForward("trapParserForm");
        assertEquals("3", ((DynaActionForm)getActionForm()).get("rowCount"));
        assertEquals(6, ((Vector)getRequest().getAttribute("severityList")).size());
        assertEquals("modify", getRequest().getAttribute("actionToPerform"));
        // "more" and "fewer" move the submitted rowCount up or down by one, so 3 becomes 4 or 2.
        perform("root", "/admin/SaveTrapParser", "method", "more", "rowCount", "3");
        assertEquals("4", ((DynaActionForm)getActionForm()).get("rowCount"));
        perform("root", "/admin/SaveTrapParser", "method", "fewer", "rowCount", "3");
        assertEquals("2", ((DynaActionForm)getActionForm()).get("rowCount"));
    }

    public void testAddV1ParserDropsTrapOidAndSkipsBlankRows()
    {
        // Type "0" drops the submitted trapOid. The second row, with an empty name, is skipped, so
        // only the site=lab property is stored.
        perform("root", "/admin/SaveTrapParser", "method", "addTrapParser", "actionToPerform", "add",
                "name", "coldStart", "type", "0", "enterprise", ".1.3.6", "GT", "0", "ST", "0", "trapOid", ".1.2",
                "severity", "Info", "rowCount", "2", "userPropsName", "site", "userPropsName", "",
                "userPropsValue", "lab", "userPropsValue", "");
        verifyForward("parsers");
        verifyNoActionErrors();
        assertEquals("Trap parser coldStart added.", getRequest().getAttribute("successMsg"));
        Hashtable parser = listed("coldStart");
        assertEquals(".1.3.6", parser.get("enterprise"));
        assertNull(parser.get("trapOid"));
        assertEquals(1, ((String[])parser.get("userPropsName")).length);
        assertEquals("lab", ((String[])parser.get("userPropsValue"))[0]);
    }

    public void testAddFailsOnEmptyOrExistingNameBackToForm()
    {
        // An empty name sends the user back to the form, with the failure text from TrapParserUtil
        // as an action error.
        perform("root", "/admin/SaveTrapParser", "method", "addTrapParser", "name", "", "type", "0");
        verifyForward("trapParserForm");
        verifyActionErrors(new String[] {"Enter a name for the trap parser."});
        // linkDown already exists in the shipped file, so the duplicate check fails.
        perform("root", "/admin/SaveTrapParser", "method", "addTrapParser", "name", "linkDown", "type", "0");
        verifyForward("trapParserForm");
        verifyActionErrors(new String[] {"A trap parser named linkDown already exists."});
        // The severity list is filled again so the form can be shown.
        assertNotNull(getRequest().getAttribute("severityList"));
    }

    public void testAddRefusedWithoutRight()
    {
        perform("guest", "/admin/SaveTrapParser", "method", "addTrapParser", "name", "x", "type", "0");
        verifyForward("messagePage");
        assertEquals("You are not authorized to perform this operation.", message());
        // Listing as guest confirms that the refused add wrote nothing.
        perform("guest", "/admin/TrapParserConfig");
        assertNull(listed("x"));
    }

    public void testModifyToV2DropsV1FieldsAndFailsOnUnknownName()
    {
        perform("root", "/admin/SaveTrapParser", "method", "addTrapParser", "name", "authFail", "type", "0",
                "enterprise", ".1.3.6", "GT", "4", "ST", "0", "severity", "Minor");
        // Switching to type "1" keeps trapOid and drops enterprise and GT. Since modify replaces
        // the whole PARSER node, the fields left out disappear.
        perform("root", "/admin/SaveTrapParser", "method", "modifyTrapParser", "actionToPerform", "modify",
                "name", "authFail", "type", "1", "enterprise", ".1.3.6", "GT", "4", "ST", "0",
                "trapOid", ".1.3.6.1.6.3.1.1.5.5", "severity", "Critical");
        verifyForward("parsers");
        Hashtable parser = listed("authFail");
        assertEquals("1", parser.get("type"));
        assertEquals(".1.3.6.1.6.3.1.1.5.5", parser.get("trapOid"));
        assertEquals("Critical", parser.get("severity"));
        assertNull(parser.get("enterprise"));
        assertNull(parser.get("GT"));
        // An unknown name returns to the form with the failure text from modifyTrapParser.
        perform("root", "/admin/SaveTrapParser", "method", "modifyTrapParser", "name", "nothing", "type", "1");
        verifyForward("trapParserForm");
        verifyActionErrors(new String[] {"There is no trap parser named nothing."});
    }
}
