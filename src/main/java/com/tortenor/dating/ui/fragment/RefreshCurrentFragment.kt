/*
 * Declares an empty class with no members, state, constructor parameters or behavior.
 */
package com.tortenor.dating.ui.fragment

class RefreshCurrentFragment
