package com.dalsario.binge.myfavourite;
