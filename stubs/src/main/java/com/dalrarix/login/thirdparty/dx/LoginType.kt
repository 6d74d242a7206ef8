// Stand-in for the carrier one-tap login wrapper: what a one-tap login is for (sign in, or register after WeChat).
package com.dalrarix.login.thirdparty.dx

enum class LoginType {
    LOGIN,
    WX_REGISTER,
}
