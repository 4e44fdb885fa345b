/*
 * Base class for the action tests. When the class loads, it copies the shipped conf files into
 * target/test-conf and points the system properties at those copies. setUp points the mock context
 * at the webapp directory. perform clears the previous request, sets the user and parameters, and
 * runs one mapping.
 */
package com.adventnet.nms.webclient;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import servletunit.struts.MockStrutsTestCase;

/**
 * Runs the actions through web.xml and struts-config.xml, on copies of the shipped conf files.
 */
public abstract class WebClientTestCase extends MockStrutsTestCase
{
    /**
     * Runs once per JVM, before any test, so the properties are set before the singletons first
     * read them. REPLACE_EXISTING makes each run start from the shipped files.
     */
    static
    {
        try
        {
            File dir = new File("target/test-conf");
            dir.mkdirs();
            for(String name : new String[] {"seed.file", "trap.parsers"})
                Files.copy(new File("conf", name).toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.setProperty("nms.seed.file", "target/test-conf/seed.file");
            System.setProperty("nms.trapparser.file", "target/test-conf/trap.parsers");
        }
        catch(Exception e)
        {
            // A failed copy stops the class from loading, so no test runs on the real files.
            throw new ExceptionInInitializerError(e);
        }
    }

    protected void setUp() throws Exception
    {
        super.setUp();
        setContextDirectory(new File("src/main/webapp"));
    }

    /** Runs the mapping as the signed-in user, with name-value pairs as parameters; a name may repeat */
    protected void perform(String user, String path, String... params)
    {
        // Setting a null user is the same as removing the attribute, so the action sees nobody
        // signed in.
        getSession().setAttribute("userName", user);
        // Clears the parameters and attributes left by an earlier perform in the same test.
        // Collections.list copies the names first, so removing attributes does not disturb the
        // enumeration.
        clearRequestParameters();
        for(Object name : Collections.list(getRequest().getAttributeNames()))
            getRequest().removeAttribute((String)name);
        Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
        // Reads params as name-value pairs. An odd count fails with ArrayIndexOutOfBoundsException
        // on the last name.
        for(int i = 0; i < params.length; i += 2)
        {
            // Repeated names are gathered into one multi-valued parameter. For example,
            // "daysOfWeek","MON","daysOfWeek","WED" gives daysOfWeek={MON, WED}, in first-seen
            // order.
            if(!values.containsKey(params[i]))
                values.put(params[i], new ArrayList<String>());
            values.get(params[i]).add(params[i + 1]);
        }
        for(Map.Entry<String, List<String>> entry : values.entrySet())
            addRequestParameter(entry.getKey(), entry.getValue().toArray(new String[0]));
        setRequestPathInfo(path);
        actionPerform();
    }

    /** The text of the first message the action saved for the message page */
    protected String message()
    {
        org.apache.struts.action.ActionMessages messages =
            (org.apache.struts.action.ActionMessages)getRequest().getAttribute(org.apache.struts.Globals.MESSAGE_KEY);
        // Returns the message key, so tests compare against keys. For some actions the key is the
        // full message text.
        return ((org.apache.struts.action.ActionMessage)messages.get().next()).getKey();
    }
}
