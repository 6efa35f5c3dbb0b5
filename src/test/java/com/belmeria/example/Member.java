/*
 * JPA test entity with a generated id and a name and email marked with the starter's @Name and
 * @Email annotations.
 */
package com.belmeria.example;

import com.belmeria.privacyspringbootstarter.annotaion.Email;
import com.belmeria.privacyspringbootstarter.annotaion.Name;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Member {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * The tests expect name and email, in that order and each followed by a comma, as the stored
     * privacy log text.
     */
    @Name
    private String name;

    @Email
    private String email;

    /**
     * The id has no setter; it is filled in by save.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
