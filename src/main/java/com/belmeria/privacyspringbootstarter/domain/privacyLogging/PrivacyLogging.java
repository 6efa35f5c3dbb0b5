package com.belmeria.privacyspringbootstarter.domain.privacyLogging;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class PrivacyLogging {

    /**
     * Assigned by the persistence provider on save; no getter or setter exposes it.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String logging;

    private String ip;

    private String userAccount;

    public String getLogging() {
        return logging;
    }

    public void setLogging(String logging) {
        this.logging = logging;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
