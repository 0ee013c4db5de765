/*
 * Fixes the generic Cache to UserProfile, so get returns UserProfile or null.
 */
package com.rj.payinjoy.domain.cache

import com.rj.payinjoy.domain.model.UserProfile

interface UserCache : Cache<UserProfile>
