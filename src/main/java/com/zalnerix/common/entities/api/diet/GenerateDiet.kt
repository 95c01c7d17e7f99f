package com.zalnerix.common.entities.api.diet

class GenerateDiet
