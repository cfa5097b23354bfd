package com.jaltatia.hellotp.model
