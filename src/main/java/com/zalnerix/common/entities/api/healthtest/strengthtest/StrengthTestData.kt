/*
 * A named list of StrengthTestDataItem, each a dated muscle group result.
 */
package com.zalnerix.common.entities.api.healthtest.strengthtest

class StrengthTestData : ArrayList<StrengthTestDataItem>()
