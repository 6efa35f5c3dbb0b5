/*
 * Around advice for methods marked with PrivacyAOPAnnotation. It lets the method run, then, if the
 * result is a ResponseEntity with a body, builds one PrivacyLogging record for each returned
 * object and saves them. Each record holds the client IP and the account, both taken from the
 * method's own HttpServletRequest and Authentication arguments. It also holds a comma-joined
 * string of the values of the object's Email- and Name-annotated fields, read by finding and
 * invoking each field's getter through reflection. The handler's result is passed back unchanged.
 */
package com.belmeria.privacyspringbootstarter.aop.aspect;

import com.belmeria.privacyspringbootstarter.annotaion.Email;
import com.belmeria.privacyspringbootstarter.annotaion.Name;
import com.belmeria.privacyspringbootstarter.domain.privacyLogging.PrivacyLogging;
import com.belmeria.privacyspringbootstarter.domain.privacyLogging.PrivacyLoggingRepository;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;

@Aspect
public class PrivacyAOPAspect {

    private static final Logger log = LoggerFactory.getLogger(PrivacyAOPAspect.class);

    /**
     * Spring fills this after PrivacyConfiguration creates the aspect; both save paths below
     * depend on it.
     */
    @Autowired
    PrivacyLoggingRepository privacyLoggingRepository;

    @Around("@annotation(com.belmeria.privacyspringbootstarter.aop.annotations.PrivacyAOPAnnotation)")
    public Object logging(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        log.info("=========================PrivacyAOPAspect=========================");
        // The target runs first, so the records describe what was actually returned; if it throws,
        // the exception propagates and nothing is saved.
        Object proceedReturnValue = proceedingJoinPoint.proceed();
        if (proceedReturnValue == null) {
            return null;
        }

        Class<? extends Object> returnType = proceedReturnValue.getClass();
        // This compares exact classes, so a subclass of ResponseEntity, like any other type, is
        // returned without logging.
        if (returnType != ResponseEntity.class) {
            return proceedReturnValue;
        }

        HttpServletRequest httpServletRequest = null;
        Authentication authentication = null;
        // Every argument is scanned; if several match the same type, the last one wins.
        for (Object object : proceedingJoinPoint.getArgs()) {
            if (object == null) {
                continue;
            }
            if (HttpServletRequest.class.isAssignableFrom(object.getClass())) {
                httpServletRequest = (HttpServletRequest) object;
            }
            if (Authentication.class.isAssignableFrom(object.getClass())) {
                authentication = (Authentication) object;
            }
        }

        // Without those parameters, the IP and account are stored as empty strings; so is the account
        // of a principal that is not a UserDetails.
        String clientIp = "";
        String userAccount = "";

        if (httpServletRequest != null) {
            clientIp = httpServletRequest.getRemoteAddr();
        }

        if (authentication != null && authentication.getPrincipal() instanceof UserDetails userDetails) {
            userAccount = userDetails.getUsername();
        }

        // Unchecked cast; the exact-class check above guarantees the value is a ResponseEntity.
        ResponseEntity<Object> responseEntity = (ResponseEntity<Object>) proceedReturnValue;

        Object body = responseEntity.getBody();
        if (body == null) {
            return proceedReturnValue;
        }
        // List is tested before Page, so a body that implements both is handled as a List. An
        // empty list still reaches saveAll, with nothing to store.
        if (List.class.isAssignableFrom(body.getClass())) {
            List<Object> entities = (List<Object>) body;
            List<PrivacyLogging> privacyLoggingList = new ArrayList<>();
            for (Object entity : entities) {
                privacyLoggingList.add(privacyLogging(entity, clientIp, userAccount));
            }
            privacyLoggingRepository.saveAll(privacyLoggingList);
        } else if (Page.class.isAssignableFrom(body.getClass())) {
            List<Object> entities = ((Page) body).getContent();
            List<PrivacyLogging> privacyLoggingList = new ArrayList<>();
            for (Object entity : entities) {
                privacyLoggingList.add(privacyLogging(entity, clientIp, userAccount));
            }
            privacyLoggingRepository.saveAll(privacyLoggingList);
        } else {
            // Any other body becomes exactly one record, even one with no Email or Name fields, in
            // which case its logging text is empty.
            PrivacyLogging privacyLogging = privacyLogging(body, clientIp, userAccount);
            privacyLoggingRepository.save(privacyLogging);
        }

        log.info("=========================PrivacyAOPAspect=========================");

        return proceedReturnValue;
    }

    private PrivacyLogging privacyLogging(Object entity, String clientIp, String userAccount) {
        StringBuilder logging = new StringBuilder();

        PrivacyLogging privacyLogging = new PrivacyLogging();

        Field[] fields = entity.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.getAnnotation(Email.class) != null) {
                logging.append(callGetter(entity, field));
                logging.append(",");
            }

            if (field.getAnnotation(Name.class) != null) {
                logging.append(callGetter(entity, field));
                logging.append(",");
            }
        }
        privacyLogging.setLogging(logging.toString());
        privacyLogging.setIp(clientIp);
        privacyLogging.setUserAccount(userAccount);

        return privacyLogging;
    }

    // Finds the getter by comparing the method's generic signature with "<owner>.get<Field>()"
    private String callGetter(Object entity, Field field) {
        // Stays empty when no getter matches, when the getter returns null, or when invocation
        // fails.
        String getterValue = "";

        Method[] methods = entity.getClass().getDeclaredMethods();
        for (Method method : methods) {
            String methodGenericString = method.toGenericString();
            String fieldGenericString = field.toGenericString();
            // Example: for the field "private java.lang.String com.example.Member.email", the last
            // space-separated token is "com.example.Member.email". The target becomes
            // "com.example.Member.getEmail()", which equals the last token of "public
            // java.lang.String com.example.Member.getEmail()".
            String methodName = methodGenericString.substring(methodGenericString.lastIndexOf(" ") + 1);
            String fieldName = fieldGenericString.substring(fieldGenericString.lastIndexOf(" ") + 1);
            String targetMethodName = fieldName.substring(0, fieldName.lastIndexOf(".")) + "." +
                    toGetter(fieldName.substring(fieldName.lastIndexOf(".") + 1));
            if (methodName.equals(targetMethodName)) {
                try {
                    // Passing null as the varargs array invokes the getter with no arguments; on
                    // failure the error is logged and the loop goes on with the remaining methods.
                    Object returnValue = method.invoke(entity, null);
                    if (returnValue != null) {
                        getterValue = returnValue.toString();
                    }
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | SecurityException e) {
                    log.error(e.getMessage());
                }
            }
        }


        return getterValue;
    }

    /**
     * Capitalises only the first letter and appends empty parentheses, so "email" becomes
     * "getEmail()", which matches the tail of a no-arg method's toGenericString.
     */
    private String toGetter(String field) {
        String firstLetter = field.substring(0, 1);
        String remainLetter = field.substring(1);

        firstLetter = firstLetter.toUpperCase();
        return "get" + firstLetter + remainLetter + "()";
    }

}
