package com.zalnerix.common.entities.api

class Form
