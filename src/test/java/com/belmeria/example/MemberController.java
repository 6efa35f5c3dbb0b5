/*
 * REST endpoints under /members backed directly by MemberRepository. A POST saves a member. GETs
 * return one member, all members or a page, and a DELETE removes one. The three reads and the
 * delete carry @PrivacyAOPAnnotation, and the tests show that each member returned by a read leads
 * to one PrivacyLogging row.
 */
package com.belmeria.example;

import com.belmeria.privacyspringbootstarter.aop.annotations.PrivacyAOPAnnotation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/members")
public class MemberController {

    private final MemberRepository memberRepository;

    public MemberController(MemberRepository memberRepository) {
        this.memberRepository = memberRepository;
    }

    /**
     * Not annotated, so creating a member writes no privacy log row.
     */
    @PostMapping
    public Member create(@RequestBody Member member) {
        return memberRepository.save(member);
    }

    @PrivacyAOPAnnotation
    @GetMapping("/{id}")
    public ResponseEntity<Member> member(@PathVariable Long id, HttpServletRequest request,
                                         Authentication authentication) {
        // ResponseEntity.of gives 200 with the member when the id exists and 404 with no body
        // otherwise; the tests expect no log row for the 404.
        return ResponseEntity.of(memberRepository.findById(id));
    }

    @PrivacyAOPAnnotation
    @GetMapping
    public ResponseEntity<List<Member>> members(HttpServletRequest request, Authentication authentication) {
        return ResponseEntity.ok(memberRepository.findAll());
    }

    @PrivacyAOPAnnotation
    @GetMapping("/page")
    public ResponseEntity<Page<Member>> page(Pageable pageable, HttpServletRequest request,
                                             Authentication authentication) {
        // Pageable is built from query parameters; for example, size=2&sort=id returns the first
        // two members by ascending id.
        return ResponseEntity.ok(memberRepository.findAll(pageable));
    }

    @PrivacyAOPAnnotation
    @DeleteMapping("/{id}")
    public void delete(@PathVariable Long id) {
        // The void return still answers 200, and the tests check that the row is really gone.
        memberRepository.deleteById(id);
    }
}
