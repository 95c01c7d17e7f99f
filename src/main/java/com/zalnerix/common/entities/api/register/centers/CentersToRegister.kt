/*
 * A named list type of the centers a member can sign up in.
 */
package com.zalnerix.common.entities.api.register.centers

class CentersToRegister : ArrayList<CentersToRegisterItem>()
