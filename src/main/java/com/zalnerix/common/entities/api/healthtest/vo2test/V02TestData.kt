/*
 * A named list of V02TestItem, each a date with its vo2 Double.
 */
package com.zalnerix.common.entities.api.healthtest.vo2test

class V02TestData : ArrayList<V02TestItem>()
