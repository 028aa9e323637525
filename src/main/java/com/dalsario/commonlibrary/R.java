package com.dalsario.commonlibrary;

public final class R {
}
