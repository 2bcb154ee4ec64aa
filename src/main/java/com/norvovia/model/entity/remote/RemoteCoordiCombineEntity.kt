package com.norvovia.model.entity.remote

/**
 * 조합형 코디 목록을 키별로 구성
 *
 */
class RemoteCoordiCombineEntity :
    HashMap<String, MutableList<RemotePopularCombinedCoordiEntity>>()
