/*
 * A named list of PollDataItem polls for the member.
 */
package com.zalnerix.common.entities.api.polls

class PollData : ArrayList<PollDataItem>()
