package com.zalnerix.common.entities.api.register

class SignUpResponse
