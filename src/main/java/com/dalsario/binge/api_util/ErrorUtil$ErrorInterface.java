package com.dalsario.binge.api_util;
