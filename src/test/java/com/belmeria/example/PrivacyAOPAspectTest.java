/*
 * Full application tests of what the privacy advice stores in PrivacyLogging after annotated
 * handlers run. They cover a single member, a list, a page, a missing member, a principal that is
 * a plain string, and a void delete. The database is shared across tests, so setUp empties both
 * tables and saves three fresh members, keeping Ann for her generated id.
 */
package com.belmeria.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.authentication;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.belmeria.privacyspringbootstarter.domain.privacyLogging.PrivacyLogging;
import com.belmeria.privacyspringbootstarter.domain.privacyLogging.PrivacyLoggingRepository;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class PrivacyAOPAspectTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    MemberRepository memberRepository;

    @Autowired
    PrivacyLoggingRepository privacyLoggingRepository;

    Member ann;

    @BeforeEach
    void setUp() {
        // Nothing rolls back between tests, so rows left by an earlier test would break the
        // exact-count assertions.
        privacyLoggingRepository.deleteAll();
        memberRepository.deleteAll();
        // Ann's id is only known after saving, so the tests build their URLs from this saved
        // instance.
        ann = save("Ann", "ann@example.com");
        save("Bob", "bob@example.com");
        save("Cy", "cy@example.com");
    }

    @Test
    void singleBodyStoresItsNameAndEmailWithIpAndAccount() throws Exception {
        mockMvc.perform(get("/members/{id}", ann.getId()).with(httpBasic("user", "password")))
                .andExpect(status().isOk());

        assertThat(privacyLoggingRepository.findAll()).singleElement().satisfies(row -> {
            // The entry is "name,email," with a trailing comma.
            assertThat(row.getLogging()).isEqualTo("Ann,ann@example.com,");
            assertThat(row.getIp()).isEqualTo("127.0.0.1");
            // The account is the basic-auth user name.
            assertThat(row.getUserAccount()).isEqualTo("user");
        });
    }

    @Test
    void listAndPageBodiesStoreARowPerEntityAndAMissingBodyNone() throws Exception {
        mockMvc.perform(get("/members").with(httpBasic("user", "password"))).andExpect(status().isOk());
        // Three members give three rows, one per list element.
        assertThat(privacyLoggingRepository.findAll()).extracting(PrivacyLogging::getLogging)
                .containsExactlyInAnyOrder("Ann,ann@example.com,", "Bob,bob@example.com,", "Cy,cy@example.com,");

        // Each sub-case clears the log first, so its assertion sees only rows from its own
        // request.
        privacyLoggingRepository.deleteAll();
        // Relies on Ann and Bob getting the two lowest ids, so a page of size 2 sorted by id holds
        // exactly them.
        mockMvc.perform(get("/members/page?size=2&sort=id").with(httpBasic("user", "password")))
                .andExpect(status().isOk());
        assertThat(privacyLoggingRepository.findAll()).extracting(PrivacyLogging::getLogging)
                .containsExactlyInAnyOrder("Ann,ann@example.com,", "Bob,bob@example.com,");

        privacyLoggingRepository.deleteAll();
        // Only three members exist, saved right after Ann, so adding 100 to her id gives an id
        // that none of them has.
        mockMvc.perform(get("/members/{id}", ann.getId() + 100).with(httpBasic("user", "password")))
                .andExpect(status().isNotFound());
        assertThat(privacyLoggingRepository.count()).isZero();
    }

    @Test
    void voidReturnAndNonUserDetailsPrincipalKeepTheHandlersAnswer() throws Exception {
        // TestingAuthenticationToken has the plain string "ann" as its principal, not a
        // UserDetails object; a row must still be written and the handler's 200 kept.
        mockMvc.perform(get("/members/{id}", ann.getId())
                        .with(authentication(new TestingAuthenticationToken("ann", null, "ROLE_USER"))))
                .andExpect(status().isOk());
        assertThat(privacyLoggingRepository.findAll()).singleElement()
                .satisfies(row -> assertThat(row.getLogging()).isEqualTo("Ann,ann@example.com,"));

        // After a void handler the response must still be 200 and the delete must really happen.
        mockMvc.perform(delete("/members/{id}", ann.getId()).with(httpBasic("user", "password")))
                .andExpect(status().isOk());
        assertThat(memberRepository.existsById(ann.getId())).isFalse();
    }

    /**
     * Persists a member and returns the saved entity, which carries the generated id.
     */
    private Member save(String name, String email) {
        Member member = new Member();
        member.setName(name);
        member.setEmail(email);
        return memberRepository.save(member);
    }
}
