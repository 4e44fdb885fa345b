/*
 * Stand-in for the management server's sign-in (not rebuilt here): checks the user name and
 * password against the stand-in's users, puts the name in the session as "userName", records it as
 * signed in and goes to the welcome page; otherwise shows the login form again with a message.
 */
package com.adventnet.nms.authentication;

import com.adventnet.nms.commonfe.GenericFEAPIImpl;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginServlet extends HttpServlet
{
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        showForm(response, "");
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String userName = request.getParameter("userName");
        if(!UserConfigAPIImpl.getInstance().checkPassword(userName, request.getParameter("password")))
        {
            showForm(response, "<p class=\"error\">Wrong user name or password.</p>");
            return;
        }
        request.getSession().setAttribute("userName", userName);
        GenericFEAPIImpl.getAPI().addActualUser(userName);
        response.sendRedirect(request.getContextPath() + "/");
    }

    private void showForm(HttpServletResponse response, String message) throws IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>Sign in</title><link rel=\"stylesheet\" href=\"style.css\"></head><body><h1>Sign in</h1>" + message
                + "<form method=\"post\" action=\"login\">User name <input name=\"userName\">"
                + " Password <input type=\"password\" name=\"password\">"
                + " <input type=\"submit\" value=\"Sign in\"></form></body></html>");
    }
}
