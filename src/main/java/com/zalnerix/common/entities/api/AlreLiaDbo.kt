/*
 * A list of packs, each holding categories of videos.
 */
package com.zalnerix.common.entities.api

class AlreLiaDbo : ArrayList<AlreLiaDbo.Pack>() {

    data class Pack(
        val categories: ArrayList<Category>
    )
}
