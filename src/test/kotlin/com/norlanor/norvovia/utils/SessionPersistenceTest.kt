/*
 * Builds a new Dagger component for each restart, so every environment reads the stored
 * preferences afresh. The first environment stores a user and logs in a member parsed from JSON.
 * The second must see both ids and the token, and after its logout a third sees no member and an
 * empty token.
 */
package com.norlanor.norvovia.utils

import com.norlanor.norvovia.AppTestRunner
import com.google.gson.Gson
import com.norlanor.norvovia.DaggerAppComponent
import com.norlanor.norvovia.AppModule
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Sessions are kept in preferences: a new component (a process restart) finds what the last one stored. */
@RunWith(AppTestRunner::class)
class SessionPersistenceTest {
    private fun restart() = DaggerAppComponent.builder().setAppModule(AppModule(RuntimeEnvironment.getApplication())).build().environment

    @Test
    fun aFreshLoginAndUserSurviveARestartAndLogoutClearsTheMember() {
        val before = restart()
        // Starts with no member, so the later reads prove that the login was written rather than
        // left over.
        assertFalse(before.currentMember.hasMember())
        before.currentUser.refreshUser(User(5, "2"))
        // Member is parsed with Gson from a minimal body that holds only id, email and token.
        before.currentMember.login(Gson().fromJson("""{"id":7,"email":"m@app.example","token":"member-token"}""", Member::class.java))

        val after = restart()
        assertEquals(5, after.currentUser.currentUser?.id)
        assertEquals(7, after.currentMember.member?.id)
        assertEquals("member-token", after.currentMember.loginToken)

        after.currentMember.logout()
        val loggedOut = restart()
        assertFalse(loggedOut.currentMember.hasMember())
        // After logout the token reads as an empty string, not null.
        assertEquals("", loggedOut.currentMember.loginToken)
    }
}
