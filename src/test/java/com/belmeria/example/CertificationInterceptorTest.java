/*
 * Boots the whole example application with MockMvc and captures standard output. It makes one
 * authenticated GET to the member list and then checks the console for the signed-in user name
 * logged between two banner lines.
 */
package com.belmeria.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class CertificationInterceptorTest {

    @Autowired
    MockMvc mockMvc;

    @Test
    void logsTheSignedInUserBetweenTheBanners(CapturedOutput output) throws Exception {
        // Basic credentials are needed because the example security chain requires authentication
        // for every request.
        mockMvc.perform(get("/members").with(httpBasic("user", "password"))).andExpect(status().isOk());

        // \R matches any line break and [^\n]* skips the log prefix, so the lines must be an
        // opening banner of 25 '=' on each side, a line whose logger column ends in
        // CertificationInterceptor followed by ": user", and a closing banner.
        assertThat(output.getOut()).containsPattern("={25}CertificationInterceptor={25}\\R"
                + "[^\\n]*CertificationInterceptor\\s*: user\\R"
                + "[^\\n]*={25}CertificationInterceptor={25}");
    }
}
