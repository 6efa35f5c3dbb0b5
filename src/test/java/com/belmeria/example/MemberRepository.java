package com.belmeria.example;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data JPA repository for Member keyed by Long id, supplying the controller's save, find,
 * page and delete.
 */
public interface MemberRepository extends JpaRepository<Member, Long> {
}
