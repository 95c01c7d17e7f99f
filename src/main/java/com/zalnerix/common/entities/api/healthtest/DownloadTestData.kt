/*
 * A list of DownloadTestDataItem, each naming one file as text.
 */
package com.zalnerix.common.entities.api.healthtest

class DownloadTestData : ArrayList<DownloadTestDataItem>()
