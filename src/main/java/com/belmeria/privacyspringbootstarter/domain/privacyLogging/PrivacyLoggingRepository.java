/*
 * Spring Data JPA repository giving save, find, count and delete over PrivacyLogging rows keyed by
 * their Long id.
 */
package com.belmeria.privacyspringbootstarter.domain.privacyLogging;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PrivacyLoggingRepository extends JpaRepository<PrivacyLogging, Long> {
}
