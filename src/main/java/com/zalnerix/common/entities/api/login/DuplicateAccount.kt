package com.zalnerix.common.entities.api.login

class DuplicateAccount
