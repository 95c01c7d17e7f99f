package com.zalnerix.common.entities.api

class ResultResetPassword
