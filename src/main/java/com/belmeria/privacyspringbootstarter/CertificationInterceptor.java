/*
 * Spring MVC interceptor that, after a handler runs, logs the current security principal's
 * username between banner lines when no view is being rendered; it never alters the request or
 * response.
 */
package com.belmeria.privacyspringbootstarter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class CertificationInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(CertificationInterceptor.class);

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                           ModelAndView modelAndView) throws Exception {
        log.info("=========================CertificationInterceptor=========================");
        // Requests that rendered a view return here, which skips both the username and the closing
        // banner.
        if (modelAndView != null) {
            return;
        }
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        String userName = "";
        // If there is no authentication, or the principal isn't a UserDetails, userName stays
        // empty and no name is logged.
        if (authentication != null && authentication.getPrincipal() instanceof UserDetails userDetails){
            userName = userDetails.getUsername();
            log.info(userName);
        }
        log.info("=========================CertificationInterceptor=========================");
    }

}
